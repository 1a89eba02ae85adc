package com.cyvenia.endlesshotbar;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;

/**
 * Common entrypoint: registers the selection payload and records, on the server, the virtual slot
 * that each player's client selects.
 */
public final class EndlessHotbar implements ModInitializer {
	public static final String MOD_ID = "endless-hotbar";

	@Override
	public void onInitialize() {
		PayloadTypeRegistry.playC2S().register(SelectVirtualSlotPayload.TYPE, SelectVirtualSlotPayload.CODEC);
		// The client registers a receiver for it too, which tells the server that the client has the
		// mod.
		PayloadTypeRegistry.playS2C().register(SelectVirtualSlotPayload.TYPE, SelectVirtualSlotPayload.CODEC);
		// Any int is stored as received; toVanillaSlot wraps it into 0-40 wherever the slot is
		// used.
		ServerPlayNetworking.registerGlobalReceiver(SelectVirtualSlotPayload.TYPE,
			(payload, context) -> ServerVirtualSelection.setSelectedSlot(context.player(), payload.virtualSlot()));
	}

	/**
	 * For example, id("select_virtual_slot") gives endless-hotbar:select_virtual_slot.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
