/*
 * Sonic interaction that, used server-side on a block holding a TARDIS tile entity with data,
 * sends that TARDIS into flight. It plays the dematerialisation sound at the interior spawn point,
 * then finds the exterior at the data's recorded current location. Depending on the animation
 * check, that exterior either switches to the demat state or has its block removed. Finally the
 * current location is stored as the previous one and the data joins the flight pool.
 */
package com.evvevel.dm_suggestion_166;

import com.swdteam.common.init.DMDimensions;
import com.swdteam.common.init.DMSonicRegistry;
import com.swdteam.common.init.DMSoundEvents;
import com.swdteam.common.sonic.SonicCategory;
import com.swdteam.common.tardis.TardisData;
import com.swdteam.common.tardis.TardisState;
import com.swdteam.common.tardis.actions.TardisActionList;
import com.swdteam.common.tardis.data.TardisFlightPool;
import com.swdteam.common.tileentity.TardisTileEntity;

import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class SonicInteractionTardis implements DMSonicRegistry.ISonicInteraction {
	@Override
	public void interact(World world, PlayerEntity player, ItemStack stack, Object entityOrPos) {
		// Only block targets are handled, and only off the client, since the flight pool and tile
		// state are changed here.
		if (entityOrPos instanceof BlockPos && !world.func_201670_d()) {
			BlockPos posClick = (BlockPos) entityOrPos;

			TileEntity te = world.func_175625_s(posClick);
			if (te instanceof TardisTileEntity) {
				TardisData data = ((TardisTileEntity) te).tardisData;
				if (data != null) {
					MinecraftServer server = world.func_73046_m();

					// Play the dematerialisation sound inside the interior if it is loaded
					ServerWorld interiorDim = server.func_71218_a(DMDimensions.TARDIS);
					if (interiorDim.func_195588_v(data.getInteriorSpawnPosition().toBlockPos())) {
						interiorDim.func_184133_a(null, data.getInteriorSpawnPosition().toBlockPos(), DMSoundEvents.TARDIS_DEMAT.get(), SoundCategory.BLOCKS, 1.0f, 1.0f);
					}

					// Demat the TARDIS
					BlockPos posCurrent = data.getCurrentLocation().getBlockPosition();
					// The exterior is found from the recorded location, not the clicked block, so
					// the two may differ; if no TARDIS tile sits there, the exterior is left
					// alone.
					ServerWorld currentDim = server.func_71218_a(data.getCurrentLocation().dimensionWorldKey());
					TileEntity currentTile = currentDim.func_175625_s(posCurrent);
					if (currentTile instanceof TardisTileEntity) {
						if (TardisActionList.doAnimation(currentDim, posCurrent)) {
							// The TARDIS can dematerialize
							currentDim.func_184133_a(null, posCurrent, DMSoundEvents.TARDIS_DEMAT.get(), SoundCategory.BLOCKS, 1.0f, 1.0f);
							((TardisTileEntity) currentTile).setState(TardisState.DEMAT);
						}
						else {
							// The TARDIS cannot dematerialize
							// Remove the exterior block
							currentDim.func_175656_a(posCurrent, Blocks.field_150350_a.func_176223_P());
						}
					}

					// This runs even when no exterior was found, so flight still starts and the
					// previous location still points at the old spot.
					data.setPreviousLocation(data.getCurrentLocation());
					TardisFlightPool.addFlight(data);
				}
			}
		}

	}

	@Override
	public int scanTime() {
		return 10;
	}

	@Override
	public boolean disableDefaultInteraction(World world, PlayerEntity player, ItemStack stack, Object entityOrPos) {
		// Returns true for every target, so this interaction replaces the default one.
		return true;
	}

	@Override
	public SonicCategory getCategory() {
		return SonicCategory.REDSTONE;
	}
}
