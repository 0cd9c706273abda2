// Stand-in for Bukkit's JavaPlugin and its loader: the commands its plugin.yml declares, and its config,
// plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{

	private static final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private Path configFile;
	private FileConfiguration config;

	// enables the plug-in in a jar or classes folder, as its plugin.yml describes it
	public static void load(String jar) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { Path.of(jar).toUri().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
		{
			plugin.commands.put((String) name, Bukkit.register((String) name));
		}
		plugin.onEnable();
		plugins.add(plugin);
	}

	public static void disableAll()
	{
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		// Unlike Bukkit's reloadConfig, this stub does not use a config.yml packed inside the
		// plug-in as defaults.
		config = new FileConfiguration(configFile);
	}

	public void saveConfig()
	{
		getConfig().save(configFile);
	}

}
