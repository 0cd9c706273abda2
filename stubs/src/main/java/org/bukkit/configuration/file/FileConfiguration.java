// Stand-in for Bukkit's plug-in config: values by their whole dotted path, kept in a flat YAML file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(Path file)
	{
		try
		{
			// Keys are read as one flat map of whole dotted paths, whereas Bukkit's config splits
			// each dot into nested sections.
			values.putAll(new Yaml().load(Files.readString(file)));
		} catch(NoSuchFileException e) {
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(Path file)
	{
		try
		{
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dumpAsMap(values));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copy)
	{
		if(copy)
		{
			defaults.forEach(values::putIfAbsent);
		}
	}

	public String getString(String path)
	{
		return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
	}

}
