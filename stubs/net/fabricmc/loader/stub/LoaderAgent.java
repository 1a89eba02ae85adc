// Stand-in for Fabric Loader: a Java agent that boots the real Mixin library, applies the mixin
// configs that fabric.mod.json names (on the client side) and runs the mod's entrypoints when the
// stand-in game starts.
package net.fabricmc.loader.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class LoaderAgent {
	private static JsonObject mod;

	private LoaderAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = new JsonParser().parse(reader).getAsJsonObject();
		}
		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
		}
		// Mixin applies nothing until it has been moved through INIT into DEFAULT.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = MixinServiceStub.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Only net/minecraft classes are transformed; Fabric Loader applies mixins to any
				// class.
				if (name == null || !name.startsWith("net/minecraft/")) {
					return null;
				}
				try {
					String className = name.replace('/', '.');
					return transformer.transformClassBytes(className, className, bytes);
				} catch (Throwable t) {
					// The JVM swallows this and would load the class unmixed, so the run stops here.
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	/** Called by the stand-in game as it starts: runs the main entrypoints, then the client ones. */
	public static void startEntrypoints() throws ReflectiveOperationException {
		if (mod == null) {
			throw new IllegalStateException("The game was started without the loader agent (-javaagent)");
		}
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) newInstance(main)).onInitialize();
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) newInstance(client)).onInitializeClient();
		}
	}

	private static Object newInstance(JsonElement className) throws ReflectiveOperationException {
		// Entrypoints must be plain class names here; Fabric also accepts objects naming an
		// adapter.
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}
}
