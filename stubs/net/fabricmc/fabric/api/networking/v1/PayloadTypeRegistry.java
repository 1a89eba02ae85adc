// Stand-in for Fabric API's payload type registry: the codecs that the loopback between the client
// and its integrated server encodes and decodes each payload with.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return PLAY_C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return PLAY_S2C;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
		// A second register here replaces the codec; Fabric rejects a duplicate type.
		codecs.put(type, codec);
	}

	/** Writes the payload with its registered codec and reads it back, as the other side would. */
	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> T transfer(T payload) {
		StreamCodec<? super ByteBuf, T> codec = (StreamCodec<? super ByteBuf, T>) codecs.get(payload.type());
		if (codec == null) {
			throw new IllegalArgumentException("Unregistered payload type " + payload.type().id());
		}
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, payload);
		return codec.decode(buffer);
	}
}
