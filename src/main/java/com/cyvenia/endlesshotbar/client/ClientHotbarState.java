package com.cyvenia.endlesshotbar.client;

import com.cyvenia.endlesshotbar.SelectVirtualSlotPayload;
import com.cyvenia.endlesshotbar.VirtualHotbarSlots;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * The client's virtual selection and the ring's scroll animation. Positions count whole slots and
 * are not wrapped: floor(position) mod 41 is the slot under the centre frame.
 */
public final class ClientHotbarState {
	// How fast the rendered position closes on the target, per second.
	private static final double EASING_RATE = 20.0;
	/**
	 * Starts at 5, the hotbar's first slot, the same as the selection below.
	 */
	private static int targetPosition = 5;
	private static double renderPosition = 5;
	private static long lastFrameNanos = System.nanoTime();
	private static boolean discreteSwitching;
	private static int virtualSelectedSlot = 5;

	private ClientHotbarState() {
	}

	/**
	 * There is no tick of its own: the position eases toward the target by the time passed since
	 * the last read.
	 */
	public static double getRenderPosition() {
		long now = System.nanoTime();
		// A long pause only pushes the easing factor toward 1, so the position never overshoots
		// the target.
		double seconds = (now - lastFrameNanos) / 1.0E9;
		lastFrameNanos = now;
		// Snapping when within 0.01 makes the position land exactly on the target instead of
		// closing in forever. Discrete switching skips the animation entirely.
		if (discreteSwitching || Math.abs(targetPosition - renderPosition) < 0.01) {
			renderPosition = targetPosition;
		} else {
			// The result does not depend on frame rate. After 0.05 s the gap shrinks by 1 - e^-1,
			// about 63%, however many frames that took.
			renderPosition += (targetPosition - renderPosition) * (1.0 - Math.exp(-seconds * EASING_RATE));
		}
		return renderPosition;
	}

	public static void scrollBy(int slots) {
		targetPosition += slots;
	}

	/** Moves the target to the slot the short way round the ring. */
	public static void scrollToSlot(int virtualSlot) {
		int delta = Math.floorMod(virtualSlot - targetPosition, 41);
		// Takes the signed step of at most 20 slots. From target 5 to slot 40 the raw delta is 35,
		// so the target moves by -6 to -1, whose slot is 40. A delta of exactly 20 moves forward.
		targetPosition += delta > 41 / 2 ? delta - 41 : delta;
	}

	public static void updateSelectionFromAnimation() {
		// The selection follows the target, not the eased position, so it changes as soon as the
		// wheel turns. A payload goes out only when the slot actually changes.
		int slot = Math.floorMod(targetPosition, 41);
		if (slot != virtualSelectedSlot) {
			virtualSelectedSlot = slot;
			sendSelection();
		}
	}

	static void sendSelection() {
		// Outside a world, or when the server has no receiver, nothing is sent and the selection
		// stays on the client.
		if (ClientPlayNetworking.canSend(SelectVirtualSlotPayload.TYPE)) {
			ClientPlayNetworking.send(new SelectVirtualSlotPayload(virtualSelectedSlot));
		}
	}

	public static void setDiscreteSwitching(boolean discrete) {
		discreteSwitching = discrete;
	}

	public static int getVirtualSelectedSlot() {
		return virtualSelectedSlot;
	}

	/**
	 * Null without a player.
	 */
	public static @Nullable ItemStack getSelectedStack() {
		var player = Minecraft.getInstance().player;
		return player == null ? null : VirtualHotbarSlots.getStack(player, virtualSelectedSlot);
	}
}
