package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/** Stand-in for FML's coremod plugin interface: the methods FML calls. */
public interface IFMLLoadingPlugin
{
	String[] getASMTransformerClass();

	String getModContainerClass();

	String getSetupClass();

	void injectData(Map<String, Object> data);

	String getAccessTransformerClass();

	/** Where the plugin's transformers run among FML's own. */
	@Retention(RetentionPolicy.RUNTIME)
	@interface SortingIndex
	{
		int value();
	}
}
