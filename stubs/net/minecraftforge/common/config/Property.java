/*
 * Holds one entry's text; getInt parses it, falling back to its argument.
 */
package net.minecraftforge.common.config;

/** Stand-in for Forge's configuration entry. */
public class Property
{
	private final String value;

	Property(String value)
	{
		this.value = value;
	}

	public int getInt(int defaultValue)
	{
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}
}
