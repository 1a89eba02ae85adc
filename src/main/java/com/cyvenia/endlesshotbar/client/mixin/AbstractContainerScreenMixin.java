/*
 * Lets a virtual hotbar key swap the hovered item while a container screen is open. The handler
 * runs before vanilla's hotbar-key check and does one of two things: it returns early and leaves
 * vanilla to handle the key, or it issues a SWAP click against the mapped vanilla slot and reports
 * the key as handled, which skips vanilla's check.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.SelectVirtualSlotPayload;
import com.cyvenia.endlesshotbar.VirtualHotbarSlots;
import com.cyvenia.endlesshotbar.client.VirtualSlotKeyBindings;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
    @Shadow
    protected Slot hoveredSlot;

    @Shadow
    protected abstract void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput clickType);

    @Inject(method = "checkHotbarKeyPressed", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$handleVirtualSlotSwapKey(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Only take over when the server side of the mod is present
        if (!ClientPlayNetworking.canSend(SelectVirtualSlotPayload.TYPE)) {
            return;
        }

        AbstractContainerScreen<?> self = (AbstractContainerScreen<?>) (Object) this;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        // Nothing is swapped while the cursor holds a stack or no slot is hovered, and vanilla
        // handling then runs as usual.
        if (!self.getMenu().getCarried().isEmpty() || this.hoveredSlot == null) {
            return;
        }

        int virtualSlot = VirtualSlotKeyBindings.matchVirtualSlotKey(event);
        if (virtualSlot < 0) {
            return;
        }

        int containerSlot = this.hoveredSlot.getContainerSlot();
        // Only slots backed by the local player's own Inventory qualify, so a chest slot under the
        // cursor falls through to vanilla.
        if (containerSlot < 0 || this.hoveredSlot.container != mc.player.getInventory()) {
            return;
        }

        int vanillaSlot = VirtualHotbarSlots.toVanillaSlot(virtualSlot);
        // For a SWAP click the button argument carries the hotbar index to swap with, so the
        // virtual slot is first converted to its vanilla index.
        this.slotClicked(this.hoveredSlot, this.hoveredSlot.index, vanillaSlot, ContainerInput.SWAP);
        cir.setReturnValue(true);
    }
}
