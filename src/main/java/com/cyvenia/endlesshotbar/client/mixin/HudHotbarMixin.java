/*
 * Replaces the HUD hotbar: the handler cancels vanilla's extractItemHotbar on every call and, when
 * the camera entity is a player, draws EndlessHotbarHudRenderer's hotbar in its place.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.client.EndlessHotbarHudRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class HudHotbarMixin {
    @Shadow
    @Final
    private Minecraft minecraft;

    // Replaces the vanilla hotbar rendering entirely
    @Inject(method = "extractItemHotbar", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$extractVirtualHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // With a non-player camera entity nothing is drawn, yet the vanilla hotbar stays
        // suppressed by the cancel.
        Player player = this.minecraft.getCameraEntity() instanceof Player p ? p : null;
        if (player == null) {
            ci.cancel();
            return;
        }

        // The camera entity, which need not be the local player, supplies the items shown.
        EndlessHotbarHudRenderer.render(graphics, deltaTracker, player, this.minecraft.font);
        ci.cancel();
    }
}
