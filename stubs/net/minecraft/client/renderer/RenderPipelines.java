// Stand-in for Minecraft's render pipelines: the stand-in renders nothing, so a pipeline is a name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
	public static final Object GUI_TEXTURED = "gui_textured";

	private RenderPipelines() {
	}
}
