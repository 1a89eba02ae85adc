/*
 * Redirects the local player's main-hand handling to the virtual selection kept in
 * ClientHotbarState. Reads take ClientHotbarState's selected stack directly. Writes and the
 * per-tick item update map the virtual selection through VirtualHotbarSlots.toVanillaSlot to pick
 * the inventory index. Inventories of any other player type are left to vanilla.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.VirtualHotbarSlots;
import com.cyvenia.endlesshotbar.client.ClientHotbarState;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public abstract class InventoryClientPredictionMixin {
    @Inject(method = "getSelectedItem", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$getVirtualSelectedItem(CallbackInfoReturnable<ItemStack> cir) {
        Inventory self = (Inventory) (Object) this;
        if (!(self.player instanceof LocalPlayer)) {
            return;
        }

        ItemStack virtual = ClientHotbarState.getSelectedStack();
        // A null stack leaves vanilla's own selected-slot lookup in place.
        if (virtual != null) {
            cir.setReturnValue(virtual);
        }
    }

    @Inject(method = "setSelectedItem", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$setVirtualSelectedItem(ItemStack stack, CallbackInfoReturnable<ItemStack> cir) {
        Inventory self = (Inventory) (Object) this;
        if (!(self.player instanceof LocalPlayer)) {
            return;
        }

        ItemStack previous = ClientHotbarState.getSelectedStack();
        int vanillaSlot = VirtualHotbarSlots.toVanillaSlot(ClientHotbarState.getVirtualSelectedSlot());
        // The new stack goes into the vanilla slot mapped from the virtual selection, and the
        // stack read just before is returned as the replaced one.
        self.setItem(vanillaSlot, stack);
        cir.setReturnValue(previous);
    }

    // Replaces the vanilla tick so the main-hand slot follows the virtual selection
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$tickVirtualMainHand(CallbackInfo ci) {
        Inventory self = (Inventory) (Object) this;
        if (!(self.player instanceof LocalPlayer)) {
            return;
        }

        // Vanilla's tick never runs for the local player; the loop below stands in for it over the
        // non-equipment slots only.
        ci.cancel();
        int vanillaSelected = VirtualHotbarSlots.toVanillaSlot(ClientHotbarState.getVirtualSelectedSlot());
        for (int i = 0; i < self.getNonEquipmentItems().size(); i++) {
            ItemStack itemStack = self.getItem(i);
            if (!itemStack.isEmpty()) {
                // Only the mapped selection ticks as MAINHAND; every other non-empty stack ticks
                // with no equipment slot.
                itemStack.inventoryTick(self.player.level(), self.player, i == vanillaSelected ? EquipmentSlot.MAINHAND : null);
            }
        }
    }
}
