/*
 * ServerPlayer.drop(boolean) is taken over completely and is cancelled for every player. The slot
 * comes from the virtual selection when the player has state, otherwise from the inventory's
 * selected slot. The method removes one item or the whole stack, writes the slot's new content
 * into the open menu's remote copy, and spawns the removed stack as an item entity.
 */
package com.cyvenia.endlesshotbar.mixin;

import com.cyvenia.endlesshotbar.ServerVirtualSelection;
import com.cyvenia.endlesshotbar.VirtualHotbarSlots;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerDropMixin {
    @Inject(method = "drop(Z)V", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$dropFromVirtualSlot(boolean all, CallbackInfo ci) {
        ServerPlayer self = (ServerPlayer) (Object) this;
        int vanillaSlot = ServerVirtualSelection.hasState(self)
            ? VirtualHotbarSlots.toVanillaSlot(ServerVirtualSelection.get(self).getSelectedSlot())
            : self.getInventory().getSelectedSlot();

        ItemStack current = self.getInventory().getItem(vanillaSlot);
        // An empty slot yields EMPTY without calling removeItem. With all true, a stack of 16
        // removes 16; otherwise 1 is removed.
        ItemStack removed = current.isEmpty() ? ItemStack.EMPTY : self.getInventory().removeItem(vanillaSlot, all ? current.getCount() : 1);

        // This is skipped when the open menu has no slot for this inventory index.
        self.containerMenu.findSlot(self.getInventory(), vanillaSlot).ifPresent(slotIndex -> {
            self.containerMenu.setRemoteSlot(slotIndex, self.getInventory().getItem(vanillaSlot));
        });

        // Using an item stops once the held use stack is empty, for example after dropping the
        // item being used.
        if (self.getUseItem().isEmpty()) {
            self.stopUsingItem();
        }

        // Nothing is spawned when the slot was already empty.
        if (!removed.isEmpty()) {
            self.drop(removed, false, Prediction.PREDICTED);
        }

        ci.cancel();
    }
}
