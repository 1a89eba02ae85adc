/*
 * Carries one virtual slot number as a custom payload, registered under one type in both
 * directions.
 */
package com.cyvenia.endlesshotbar;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The selected virtual slot (0-40).
 */
public record SelectVirtualSlotPayload(int virtualSlot) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<SelectVirtualSlotPayload> TYPE = new CustomPacketPayload.Type<>(EndlessHotbar.id("select_virtual_slot"));
	/**
	 * The codec writes the slot as a single int and rebuilds the record from it; any int passes,
	 * and toVanillaSlot later wraps it with floorMod.
	 */
	public static final StreamCodec<ByteBuf, SelectVirtualSlotPayload> CODEC =
		StreamCodec.composite(ByteBufCodecs.INT, SelectVirtualSlotPayload::virtualSlot, SelectVirtualSlotPayload::new);

	@Override
	public Type<SelectVirtualSlotPayload> type() {
		return TYPE;
	}
}
