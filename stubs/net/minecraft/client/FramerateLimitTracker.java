// Stand-in for Minecraft's idle framerate limiter: the stand-in draws no frames of its own.
package net.minecraft.client;

public final class FramerateLimitTracker {
	public void onInputReceived() {
	}
}
