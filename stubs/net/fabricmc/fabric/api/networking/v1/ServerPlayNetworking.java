// Stand-in for Fabric API's server networking: an in-process loopback to the one client, whose
// player is the integrated server's Minecraft.serverPlayer.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type, handler);
	}

	public static PlayPayloadHandler<?> unregisterGlobalReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.remove(type);
	}

	/** True only for the local client's player, and only where that client receives the type. */
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
		return player == Minecraft.getInstance().serverPlayer && ClientPlayNetworking.receives(type);
	}

	/** Loopback: whether this side has a receiver for the type. */
	public static boolean receives(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/** Loopback: hands what the client sent to the receiver of its type. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null) {
			handler.receive(payload, new Context(player));
		}
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Only player(); Fabric's context also gives the server and a response sender.
	 */
	public record Context(ServerPlayer player) {
	}
}
