// Stand-in for RuneLite's ConfigManager (the client is not served here): settings by key name, read
// through a proxy of the settings interface that falls back to the interface's defaults.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Keys of every group share one map and nothing is saved; the client's manager also takes a
     * group name.
     */
    public void setConfiguration(String keyName, String value) {
        values.put(keyName, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(item.keyName());
            return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : convert(value, method.getReturnType());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String value, Class<?> type) throws ReflectiveOperationException {
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value);
        }
        return type == String.class ? value : type.getConstructor(String.class).newInstance(value);
    }
}
