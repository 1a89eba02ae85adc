/*
 * Turns mouse-wheel input during gameplay into virtual hotbar scrolling. When no screen or overlay
 * is open and a non-spectator player exists, the handler cancels vanilla's onScroll. It then
 * scales the offsets as the vanilla options dictate, converts them to whole steps through its own
 * ScrollWheelHandler and passes the step count to ClientHotbarState.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.client.ClientHotbarState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.ScrollWheelHandler;

import org.joml.Vector2i;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    /**
     * Each MouseHandler gets a separate instance, so its state is not shared with any handler
     * vanilla uses.
     */
    @Unique
    private final ScrollWheelHandler endlesshotbar$scrollWheelHandler = new ScrollWheelHandler();

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void endlesshotbar$onVirtualScroll(long handle, double xoffset, double yoffset, CallbackInfo ci) {
        if (handle != Minecraft.getInstance().getWindow().handle()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.gui.overlay() != null || mc.gui.screen() != null || mc.player == null || mc.player.isSpectator()) {
            return;
        }

        // Cancelling only after the checks keeps screen scrolling and spectator scrolling with
        // vanilla.
        ci.cancel();
        mc.getFramerateLimitTracker().onInputReceived();
        boolean discrete = mc.options.discreteMouseScroll().get();
        double sensitivity = mc.options.mouseWheelSensitivity().get();
        double scaledX = (discrete ? Math.signum(xoffset) : xoffset) * sensitivity;
        // With discrete scrolling only the sign counts, so a yoffset of 0.3 at sensitivity 1.0
        // becomes 1.0.
        double scaledY = (discrete ? Math.signum(yoffset) : yoffset) * sensitivity;
        Vector2i wheelXY = this.endlesshotbar$scrollWheelHandler.onMouseScroll(scaledX, scaledY);
        if (wheelXY.x == 0 && wheelXY.y == 0) {
            return;
        }

        // Horizontal scroll is used only when there is no vertical movement
        int wheel = wheelXY.y == 0 ? -wheelXY.x : wheelXY.y;
        if (wheel == 0) {
            return;
        }

        // A purely horizontal step of x = 2 gives wheel = -2 and a scrollBy(2) call, while an
        // upward vertical step of y = 1 gives scrollBy(-1).
        ClientHotbarState.scrollBy(-wheel);
        ClientHotbarState.updateSelectionFromAnimation();
    }
}
