/*
 * Each test runs the game through Launch with a Mode and held keys, then checks the printed
 * movement, timeInPortal and modelview. play removes or rewrites the config first, so no run
 * depends on what an earlier one left behind.
 */
package dalnebex.nonausea;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/** Runs the stand-in game in target/, which loads target/mods/NoNausea-1.0.jar. */
public class NoNauseaIT
{
	static final File CONFIG = new File("config/NoNausea.cfg");
	/**
	 * Prefix printed when the camera is rolled; UNTILTED is the identity's first row, which the
	 * plain camera setup keeps.
	 */
	static final String TILTED = "modelview [0.9848077, 0.1227878,";
	static final String UNTILTED = "modelview [1.0, 0.0,";

	/** Writes Mode (null: no config file), runs the game and returns what it prints. */
	static String play(String mode, String... args) throws Exception
	{
		CONFIG.delete();
		if (mode != null)
		{
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), ("Settings.Mode=" + mode).getBytes());
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try
		{
			Launch.main(args);
		}
		finally
		{
			// Restored in finally, so a failing launch still gives later tests the real output.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void modIsListed() throws Exception
	{
		assertTrue(play("1").contains("Loaded mod NoNausea: NoNausea 1.0"));
	}

	@Test
	public void firstStartWritesModeOne() throws Exception
	{
		assertTrue(play(null, "nausea", "left").contains("moveStrafe -1.0"));
		String config = new String(Files.readAllBytes(CONFIG.toPath()));
		assertTrue(config.contains("Settings.Mode=1") && config.contains("# 0: No Effect at all, 1: Invert left"));
	}

	@Test
	public void modeOne() throws Exception
	{
		// Left alone gives moveStrafe +1, so -1.0 shows that mode 1 inverts strafing under nausea;
		// timeInPortal 0.0 shows that the warp's 0.006666667 step was kept out.
		assertTrue(play("1", "nausea", "forward", "left").contains("moveForward 1.0 moveStrafe -1.0 timeInPortal 0.0\n"));
		assertTrue(play("1", "forward", "left").contains("moveForward 1.0 moveStrafe 1.0 "));
	}

	@Test
	public void modeTwo() throws Exception
	{
		// Back and right give -1 and -1; mode 2 flips both to 1.0.
		assertTrue(play("2", "nausea", "back", "right").contains("moveForward 1.0 moveStrafe 1.0 timeInPortal 0.0\n"));
		assertTrue(play("2", "nausea", "forward", "left").contains("moveForward -1.0 moveStrafe -1.0 "));
	}

	@Test
	public void modeThree() throws Exception
	{
		String printed = play("3", "nausea", "forward", "left");
		assertTrue(printed.contains("moveForward 1.0 moveStrafe 1.0 timeInPortal 0.0\n") && printed.contains(TILTED));
		assertTrue(play("3").contains(UNTILTED));
	}

	@Test
	public void modeZero() throws Exception
	{
		String printed = play("0", "nausea", "forward", "left");
		assertTrue(printed.contains("moveForward 1.0 moveStrafe 1.0 timeInPortal 0.0\n") && printed.contains(UNTILTED));
	}
}
