/*
 * Adds the vanilla slot-highlight sprites around the slot holding the virtual selection in the
 * player's inventory screen. The back handler runs after vanilla draws the back layer and the
 * front handler after the front layer. Each repeats the same lookup: map the virtual selection to
 * a vanilla index, then find the first menu slot with that index in the player's Inventory.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.VirtualHotbarSlots;
import com.cyvenia.endlesshotbar.client.ClientHotbarState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class InventoryHighlightMixin {
    private static final Identifier SLOT_HIGHLIGHT_BACK_SPRITE =
            Identifier.withDefaultNamespace("container/slot_highlight_back");
    private static final Identifier SLOT_HIGHLIGHT_FRONT_SPRITE =
            Identifier.withDefaultNamespace("container/slot_highlight_front");

    @Inject(method = "extractSlotHighlightBack", at = @At("TAIL"))
    private void endlesshotbar$highlightVirtualSelectedBack(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        AbstractContainerScreen<?> self = (AbstractContainerScreen<?>) (Object) this;
        Minecraft mc = Minecraft.getInstance();
        // Other menus, such as chests, get no extra highlight, and there is nothing to mark
        // without a player.
        if (!(self.getMenu() instanceof InventoryMenu) || mc.player == null) {
            return;
        }

        int vanillaSlot = VirtualHotbarSlots.toVanillaSlot(ClientHotbarState.getVirtualSelectedSlot());
        for (Slot slot : self.getMenu().slots) {
            // The container check matters because InventoryMenu also holds crafting slots whose
            // container indices overlap the player's.
            if (slot.getContainerSlot() == vanillaSlot && slot.container == mc.player.getInventory()) {
                // A slot's item area is 16 pixels square, so shifting by 4 and drawing 24 wide
                // leaves a 4-pixel border on each side. A slot at (8, 142) gets the sprite from
                // (4, 138) to (28, 166).
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_BACK_SPRITE, slot.x - 4, slot.y - 4, 24, 24);
                // Returning on the first match draws at most one highlight per frame layer.
                return;
            }
        }
    }

    @Inject(method = "extractSlotHighlightFront", at = @At("TAIL"))
    private void endlesshotbar$highlightVirtualSelectedFront(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        AbstractContainerScreen<?> self = (AbstractContainerScreen<?>) (Object) this;
        Minecraft mc = Minecraft.getInstance();
        if (!(self.getMenu() instanceof InventoryMenu) || mc.player == null) {
            return;
        }

        int vanillaSlot = VirtualHotbarSlots.toVanillaSlot(ClientHotbarState.getVirtualSelectedSlot());
        for (Slot slot : self.getMenu().slots) {
            if (slot.getContainerSlot() == vanillaSlot && slot.container == mc.player.getInventory()) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_FRONT_SPRITE, slot.x - 4, slot.y - 4, 24, 24);
                return;
            }
        }
    }
}
