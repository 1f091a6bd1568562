package net.minecraft.client;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.potion.Potion;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game: in a hidden OpenGL window it runs one player update and one camera setup,
 * then prints the player's movement, the screen warp and the modelview matrix.
 */
public class Minecraft
{
	private static Minecraft instance;
	public EntityClientPlayerMP field_71439_g = new EntityClientPlayerMP();

	public static Minecraft func_71410_x()
	{
		return instance;
	}

	/** Arguments: nausea gives the player that effect; forward, back, left and right are the keys held. */
	public static void main(String[] args)
	{
		instance = new Minecraft();
		EntityClientPlayerMP player = instance.field_71439_g;
		List<String> arguments = Arrays.asList(args);
		if (arguments.contains("nausea"))
			player.effects.add(Potion.field_76431_k);
		player.movementInput.keys = arguments;

		GLFW.glfwInit();
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwMakeContextCurrent(GLFW.glfwCreateWindow(64, 64, "Minecraft", 0, 0));
		GL.createCapabilities();

		player.func_70636_d();
		new EntityRenderer().func_78479_a(0, 0);
		float[] modelview = new float[16];
		GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelview);
		System.out.println("moveForward " + player.movementInput.moveForward + " moveStrafe " + player.movementInput.moveStrafe + " timeInPortal " + player.timeInPortal);
		System.out.println("modelview " + Arrays.toString(modelview));
		GLFW.glfwTerminate();
	}
}
