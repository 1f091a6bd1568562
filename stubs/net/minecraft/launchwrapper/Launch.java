/*
 * Starts the FMLCorePlugin of each jar in mods/ that names one and registers its transformers,
 * then runs Minecraft.main through this loader so game classes pass those transformers.
 */
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import org.objectweb.asm.ClassReader;

/** Stand-in for launchwrapper and FML: starts the coremods in mods/, then runs the game through this class loader. */
public class Launch extends URLClassLoader
{
	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

	private Launch(URL[] mods)
	{
		super(mods, Launch.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception
	{
		File[] jars = new File("mods").listFiles();
		if (jars == null)
			jars = new File[0];
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++)
			urls[i] = jars[i].toURI().toURL();
		Launch loader = new Launch(urls);

		for (File file : jars)
		{
			try (JarFile jar = new JarFile(file))
			{
				Attributes manifest = jar.getManifest().getMainAttributes();
				String plugin = manifest.getValue("FMLCorePlugin");
				if (plugin == null)
					continue;
				IFMLLoadingPlugin coremod = (IFMLLoadingPlugin) loader.loadClass(plugin).newInstance();
				for (String transformer : coremod.getASMTransformerClass())
					loader.transformers.add((IClassTransformer) loader.loadClass(transformer).newInstance());
				// Always true here, unlike FML, which passes false in a development environment.
				coremod.injectData(Collections.<String, Object>singletonMap("runtimeDeobfuscationEnabled", true));

				if ("true".equals(manifest.getValue("FMLCorePluginContainsFMLMod")))
				{
					for (JarEntry entry : Collections.list(jar.entries()))
					{
						String name = entry.getName();
						if (!name.endsWith(".class"))
							continue;
						Mod mod = loader.loadClass(name.replace('/', '.').replace(".class", "")).getAnnotation(Mod.class);
						if (mod != null)
							System.out.println("Loaded mod " + mod.modid() + ": " + mod.name() + " " + mod.version());
					}
				}
			}
		}
		loader.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Loads the mods' and the game's classes through every transformer; the rest come from the parent. */
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
	{
		String path = name.replace('.', '/') + ".class";
		URL url = findResource(path);
		if (url == null && name.startsWith("net.minecraft.") && !name.startsWith("net.minecraft.launchwrapper."))
			url = getParent().getResource(path);
		if (url == null)
			return super.loadClass(name, resolve);

		Class<?> loaded = findLoadedClass(name);
		if (loaded != null)
			return loaded;
		try (InputStream in = url.openStream())
		{
			byte[] bytes = new ClassReader(in).b;
			for (IClassTransformer transformer : transformers)
				bytes = transformer.transform(name, name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		}
		catch (IOException e)
		{
			throw new ClassNotFoundException(name, e);
		}
	}
}
