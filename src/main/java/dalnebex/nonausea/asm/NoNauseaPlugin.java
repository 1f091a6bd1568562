package dalnebex.nonausea.asm;

import java.util.Map;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod's start, named in the jar's manifest: FML creates it and registers ClassTransformer.
 * Sorted after 1000 so that the transformer sees the SRG names of FML's deobfuscation.
 */
@IFMLLoadingPlugin.SortingIndex(1001)
public class NoNauseaPlugin implements IFMLLoadingPlugin
{
	@Override
	public String[] getASMTransformerClass()
	{
		return new String[] { "dalnebex.nonausea.asm.ClassTransformer" };
	}

	@Override
	public String getModContainerClass()
	{
		return null;
	}

	@Override
	public String getSetupClass()
	{
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data)
	{
		MCPNames.runtimeDeobfuscationEnabled = (Boolean) data.get("runtimeDeobfuscationEnabled");
	}

	@Override
	public String getAccessTransformerClass()
	{
		return null;
	}
}
