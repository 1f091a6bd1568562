/*
 * Loads the file as Properties; each get adds a missing default and appends its entry to the text
 * that save writes out.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

/** Stand-in for Forge's Configuration, in a plain format of its own: "category.key=value" under a "#" comment. */
public class Configuration
{
	private final File file;
	private final Properties values = new Properties();
	private final StringBuilder text = new StringBuilder();
	private boolean changed;

	public Configuration(File file)
	{
		this.file = file;
	}

	public void load()
	{
		if (file.exists())
		{
			try (Reader reader = new FileReader(file))
			{
				values.load(reader);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The entry, added with its default where the file lacks it. */
	public Property get(String category, String key, int defaultValue, String comment)
	{
		String name = category + "." + key;
		if (!values.containsKey(name))
		{
			values.setProperty(name, String.valueOf(defaultValue));
			changed = true;
		}
		text.append("# " + comment + "\n" + name + "=" + values.getProperty(name) + "\n");
		return new Property(values.getProperty(name));
	}

	public boolean hasChanged()
	{
		return changed;
	}

	public void save()
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		try
		{
			Files.write(file.toPath(), text.toString().getBytes());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
