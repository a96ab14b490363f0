// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package io.papermc.paper.plugin.configuration;

public interface PluginMeta {

    String getVersion();
}
