package com.evvevel.dm_suggestion_166;

import com.swdteam.common.init.DMBlocks;
import com.swdteam.common.init.DMSonicRegistry;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * This id must match the modId declared in the mod's mods.toml, or Forge will not load this class.
 */
@Mod("dm_suggestion_166")
public class DMSuggestion166 {
	public DMSuggestion166() {
		// Common setup is fired on the mod event bus, not the main Forge bus, so the listener is
		// registered here.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
	}

	private void setup(FMLCommonSetupEvent event) {
		// Dalek Mod's blocks exist by now; the lookup is a plain map, so register on the main thread
		event.enqueueWork(() -> {
			DMSonicRegistry.SONIC_LOOKUP.put(DMBlocks.TARDIS.get(), new SonicInteractionTardis());
		});
	}
}
