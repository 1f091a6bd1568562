/*
 * Rewrites game classes as they load, using a mode that the constructor reads once from a config
 * file. Whenever the client player class loads, matching float constants in its func_70636_d
 * method are set to zero, whatever the mode. Mode 3 also inserts a call to NoNausea.orientCamera
 * into the renderer's func_78479_a. Modes 1 and 2 swap 1.0F constants in func_78898_a of the
 * movement input class for calls to NoNausea's direction factors. Each patch parses the bytes into
 * a tree, edits instructions in place and writes the class back.
 */
package dalnebex.nonausea.asm;

import static org.objectweb.asm.Opcodes.FCONST_1;
import static org.objectweb.asm.Opcodes.INVOKESTATIC;

import java.io.File;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.common.config.Configuration;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class ClassTransformer implements IClassTransformer
{
	Logger logger = LogManager.getLogger("NoNausea");
	/**
	 * Set once by the constructor. Values other than 1, 2 or 3 leave only the player-class patch
	 * active, just as 0 does.
	 */
	int mode;
	
	public ClassTransformer()
	{
		// A relative path, so it resolves against the process working directory.
		File f = new File("config/NoNausea.cfg");
		
		Configuration config = new Configuration(f);
		config.load();
		
		// Adds the entry with default 1 if it is absent.
		mode = config.get("Settings", "Mode", 1, "0: No Effect at all, 1: Invert left and right, 2: Invert left/right and forward/backwards, 3: Slightly tilt camera").getInt(1);
		
		// Saves only when loading or get altered the config, for example when the Mode entry was
		// just added.
		if (config.hasChanged())
			config.save();
	}
	

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass)
	{
		// Classes are matched by transformedName. Anything unmatched, or matched in a mode that
		// doesn't use it, is returned as the original bytes.
		if (transformedName.equals("net.minecraft.client.entity.EntityPlayerSP"))
		{
			return patchClientPlayerClass(basicClass);
		}
		else if (transformedName.equals("net.minecraft.client.renderer.EntityRenderer") && mode == 3)
		{
			return patchEntityRendererClass(basicClass);
		}
		else if (transformedName.equals("net.minecraft.util.MovementInputFromOptions") && (mode == 1 || mode== 2))
		{
			return patchMovementInputClass(basicClass);
		}
		
		return basicClass;
	}

	private byte[] patchMovementInputClass(byte[] basicClass)
	{
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);
		
		logger.log(Level.DEBUG, "Found MovementInput Class: " + classNode.name);
		
		MethodNode updateMove = null;
		
		// Takes the first method with the matching name, ignoring its descriptor. If none matches,
		// the class is written back unchanged.
		for (MethodNode mn:classNode.methods)
		{
			if (mn.name.equals(MCPNames.method("func_78898_a")))
			{
				updateMove = mn;
				break;
			}
		}
		
		// Counts every FCONST_1, patched or not, so its value is the constant's position among
		// them in the method.
		int counter = 0;
		
		if (updateMove != null)
		{
			logger.log(Level.DEBUG, " - Found updatePlayerMoveState()");
			
			for (int i=0;i<updateMove.instructions.size();i++)
			{
				AbstractInsnNode ain = updateMove.instructions.get(i);
				
				if (ain instanceof InsnNode)
				{
					InsnNode in = (InsnNode)ain;
					
					// Each 1.0F constant of the movement input gets replaced by a call returning the (possibly inverted) factor
					if (in.getOpcode() == FCONST_1)
					{
						// The order of FCONST_1 in the method sets the mapping: 0 forward, 1
						// backwards, 2 left, 3 right. Mode 1 skips the first two but still counts
						// them, and any constant after the fourth is left alone.
						if (counter == 0 && mode == 2)
						{
							// Inserting after the constant and then removing it leaves the call at
							// index i and the list size unchanged. For example, a constant at 40
							// becomes the call at 40, and the loop's next check is the original
							// instruction at 41.
							updateMove.instructions.insert(in, new MethodInsnNode(INVOKESTATIC, "dalnebex/nonausea/NoNausea", "forward", "()F", false));
							updateMove.instructions.remove(in);
							logger.log(Level.DEBUG, " - Patched 1/4");
						}
						else if (counter == 1 && mode == 2)
						{
							updateMove.instructions.insert(in, new MethodInsnNode(INVOKESTATIC, "dalnebex/nonausea/NoNausea", "backwards", "()F", false));
							updateMove.instructions.remove(in);
							logger.log(Level.DEBUG, " - Patched 2/4");
						}
						else if (counter == 3)
						{
							updateMove.instructions.insert(in, new MethodInsnNode(INVOKESTATIC, "dalnebex/nonausea/NoNausea", "right", "()F", false));
							updateMove.instructions.remove(in);
							logger.log(Level.DEBUG, " - Patched 4/4");
						}
						else if (counter == 2)
						{
							updateMove.instructions.insert(in, new MethodInsnNode(INVOKESTATIC, "dalnebex/nonausea/NoNausea", "left", "()F", false));
							updateMove.instructions.remove(in);
							logger.log(Level.DEBUG, " - Patched 3/4");
						}
						
						
						counter++;
					}
				}
			}
		}
		
		// COMPUTE_MAXS and COMPUTE_FRAMES make ASM recompute stack sizes and stack map frames,
		// since the swapped instructions can change them. All three patch paths write this way.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}

	private byte[] patchEntityRendererClass(byte[] basicClass)
	{
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);

		logger.log(Level.DEBUG, "Found EntityRenderer Class: " + classNode.name);
		
		MethodNode camera = null;
		
		for (MethodNode mn:classNode.methods)
		{
			if (mn.name.equals(MCPNames.method("func_78479_a")))
			{
				camera = mn;
				break;
			}
		}
		
		if (camera != null)
		{
			logger.log(Level.DEBUG, " - Found setupCameraTransform()");
			for (int i=0;i<camera.instructions.size();i++)
			{
				AbstractInsnNode ain = camera.instructions.get(i);
				
				if (ain instanceof MethodInsnNode)
				{
					MethodInsnNode min = (MethodInsnNode)ain;
					
					// Only the first call to this method gets the hook, placed right after it so
					// the tilt follows that call. The break stops further scanning.
					if (min.name.equals(MCPNames.method("func_78467_g")))
					{
						logger.log(Level.DEBUG, " - Inserting camera hook");
						camera.instructions.insert(min, new MethodInsnNode(INVOKESTATIC, "dalnebex/nonausea/NoNausea", "orientCamera", "()V", false));
						break;
					}
				}
			}
		}
		
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}

	private byte[] patchClientPlayerClass(byte[] basicClass)
	{
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);
		
		logger.log(Level.DEBUG, "Found EntityPlayerSP Class: " + classNode.name);
		
		MethodNode update = null;
		
		for (MethodNode mn:classNode.methods)
		{
			if (mn.name.equals(MCPNames.method("func_70636_d")))
			{
				update = mn;
				break;
			}
		}
		
		if (update != null)
		{
			logger.log(Level.DEBUG, " - Found onLivingUpdate()");
			for (int i=0;i<update.instructions.size();i++)
			{
				AbstractInsnNode ain = update.instructions.get(i);
				
				if (ain instanceof LdcInsnNode)
				{
					LdcInsnNode li = (LdcInsnNode)ain;
					
					// Float.equals matches only a Float with the same value, so Integer, Double or
					// String operands are left alone.
					if (li.cst.equals(new Float("0.006666667")))
					{
						logger.log(Level.DEBUG, " - Patching Vanilla Nausea Effect");
						// Every matching constant in the method is changed, not only the first,
						// and the instruction stays in place with just its operand replaced.
						li.cst = new Float("0.0");	
					}
				}
			}
		}
		
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}
	
	private byte[] patchDummyClass(byte[] basicClass)
	{
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);
		
		logger.log(Level.DEBUG, "Found Dummy Class: " + classNode.name);
		
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}
}
