/*
 * Checks two EffectShopConfig helpers with no plug-in behind them: duration text and placeholder
 * replacement.
 */
package dev.evvono.effectshop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EffectShopConfigTest {

    private final EffectShopConfig config = new EffectShopConfig(null);

    @Test
    void purchaseMessagesFormatDurationsAndPlaceholders() {
        assertEquals("0 minutes", config.formatDuration(59));
        assertEquals("59 minutes", config.formatDuration(3599));
        // 5400 seconds, an hour and a half, drops the spare half hour and reads 1 hours.
        assertEquals("1 hours", config.formatDuration(5400));
        assertEquals("24 hours", config.formatDuration(86400));

        assertEquals("Need 30 for Haste I (have 5)",
            config.formatMessage("Need %cost% for %name% (have %levels%)", "%cost%", "30", "%name%", "Haste I", "%levels%", "5"));
    }
}
