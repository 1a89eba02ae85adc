/*
 * Swap clicks handled by the container menu's doClick get the integer constant 9 replaced with 41
 * when the clicking player is a server player whose connection can receive
 * SelectVirtualSlotPayload, or is the client-side local player. In every other case the constant
 * is returned unchanged.
 */
package com.cyvenia.endlesshotbar.mixin;

import com.cyvenia.endlesshotbar.SelectVirtualSlotPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Because require = 1, applying the mixin fails if doClick has no matching constant 9.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuSwapMixin {
    // Raises the hotbar-size bound on swap clicks so any inventory slot can be a swap target
    @ModifyConstant(method = "doClick", require = 1, constant = @Constant(intValue = 9))
    private int endlesshotbar$allowSwapToAnyInventorySlot(
        int value,
        int slotId,
        int button,
        ContainerInput clickType,
        Player player
    ) {
        // canSend is false for connections that have not registered the payload type, so those
        // players keep the unmodified bound.
        if (player instanceof ServerPlayer serverPlayer && ServerPlayNetworking.canSend(serverPlayer, SelectVirtualSlotPayload.TYPE)) {
            return 41;
        }
        // The class is matched by name instead of by instanceof, so this code holds no type
        // reference to the client-only player class.
        if (player.getClass().getName().equals("net.minecraft.client.player.LocalPlayer")) {
            return 41;
        }
        return value;
    }
}
