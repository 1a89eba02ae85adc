/*
 * For server players with virtual selection state, the inventory tick is replaced. The original
 * tick body is cancelled, and this handler ticks each non-empty item itself. Only the slot mapped
 * from the virtual selection is passed MAINHAND. Players without state run the original tick.
 */
package com.cyvenia.endlesshotbar.mixin;

import com.cyvenia.endlesshotbar.ServerVirtualSelection;
import com.cyvenia.endlesshotbar.VirtualHotbarSlots;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public abstract class InventoryTickMixin {
    @Shadow
    public Player player;

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$tickVirtualMainHand(CallbackInfo ci) {
        // The mixin instance is the Inventory at runtime, so the cast reaches its public methods.
        Inventory self = (Inventory) (Object) this;
        if (!(player instanceof ServerPlayer serverPlayer) || !ServerVirtualSelection.hasState(serverPlayer)) {
            return;
        }

        // Cancelling here skips the original tick body entirely once this handler returns.
        ci.cancel();

        // The virtual selection is translated to an inventory index. If that index lies outside
        // the loop range, no item is ticked as main hand.
        int vanillaSelected = VirtualHotbarSlots.toVanillaSlot(ServerVirtualSelection.get(serverPlayer).getSelectedSlot());

        // The loop stops at the smaller of the container size and the non-equipment list size.
        for (int i = 0; i < self.getContainerSize() && i < self.getNonEquipmentItems().size(); ++i) {
            ItemStack itemStack = self.getItem(i);
            if (!itemStack.isEmpty()) {
                // Every other slot gets a null equipment slot.
                itemStack.inventoryTick(player.level(), player, i == vanillaSelected ? EquipmentSlot.MAINHAND : null);
            }
        }
    }
}
