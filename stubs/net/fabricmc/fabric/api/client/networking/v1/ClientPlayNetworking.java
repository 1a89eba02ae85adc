// Stand-in for Fabric API's client networking: an in-process loopback to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type, handler);
	}

	/** True while in a world whose server receives the type. */
	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return Minecraft.getInstance().serverPlayer != null && ServerPlayNetworking.receives(type);
	}

	public static void send(CustomPacketPayload payload) {
		ServerPlayNetworking.deliver(Minecraft.getInstance().serverPlayer, PayloadTypeRegistry.playC2S().transfer(payload));
	}

	/** Loopback: whether this side has a receiver for the type. */
	public static boolean receives(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Only client(); Fabric's context also gives the player and a response sender.
	 */
	public record Context(Minecraft client) {
	}
}
