/*
 * Runs the mod's client tick and then its virtual slot key handling at the start of every
 * Minecraft.handleKeybinds call, before vanilla processes any keybind. Nothing is cancelled, so
 * vanilla keybind handling still follows in the same call.
 */
package com.cyvenia.endlesshotbar.client.mixin;

import com.cyvenia.endlesshotbar.client.EndlessHotbarClient;
import com.cyvenia.endlesshotbar.client.VirtualSlotKeyBindings;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftKeybindsMixin {
    @Inject(method = "handleKeybinds", at = @At("HEAD"))
    private void endlesshotbar$handleVirtualKeys(CallbackInfo ci) {
        Minecraft self = (Minecraft) (Object) this;
        EndlessHotbarClient.clientTick(self);
        VirtualSlotKeyBindings.handleKeybinds(self);
    }
}
