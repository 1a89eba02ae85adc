/*
 * The inventory's selected-item getter and setter are redirected to a per-player virtual main-hand
 * stack held by ServerVirtualSelection. This happens only when the inventory belongs to a server
 * player that has selection state. Both injections run at method head and cancel with their own
 * return value, so the stored selected slot is neither read nor written then. Inventories of
 * players without state fall through to the unmodified methods.
 */
package com.cyvenia.endlesshotbar.mixin;

import com.cyvenia.endlesshotbar.ServerVirtualSelection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public abstract class InventoryServerVirtualMixin {
    /**
     * This is the owning player, checked by each injection before anything is redirected.
     */
    @Shadow
    public Player player;

    @Inject(method = "getSelectedItem", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$getVirtualSelectedItem(CallbackInfoReturnable<ItemStack> cir) {
        // The return value is set only when state exists, and setting it is what cancels the call.
        if (player instanceof ServerPlayer serverPlayer && ServerVirtualSelection.hasState(serverPlayer)) {
            cir.setReturnValue(ServerVirtualSelection.getVirtualMainHand(serverPlayer));
        }
    }

    @Inject(method = "setSelectedItem", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$setVirtualSelectedItem(ItemStack stack, CallbackInfoReturnable<ItemStack> cir) {
        if (player instanceof ServerPlayer serverPlayer && ServerVirtualSelection.hasState(serverPlayer)) {
            // The stack is read before the write, so the cancelled setter returns the stack that
            // was replaced, not the one passed in.
            ItemStack previous = ServerVirtualSelection.getVirtualMainHand(serverPlayer);
            ServerVirtualSelection.setVirtualMainHand(serverPlayer, stack);
            cir.setReturnValue(previous);
        }
    }
}
