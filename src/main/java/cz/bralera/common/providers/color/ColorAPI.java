/*
 * Turns text that mixes MiniMessage tags with legacy '§' codes into one component: each recognised
 * code pair is rewritten as a MiniMessage tag, then the whole string is deserialized once.
 */
package cz.bralera.common.providers.color;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyFormat;

public class ColorAPI {

    /**
     * Parses MiniMessage tags and legacy '§' codes. A colour code resets earlier formatting, as in
     * legacy text.
     */
    public static Component process(String text) {
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            LegacyFormat format = text.charAt(i) == '§' && i + 1 < text.length()
                    ? LegacyComponentSerializer.parseChar(text.charAt(i + 1)) : null;
            // A '§' at the end of the text, or before a character that names no format, is kept as
            // written.
            if (format == null) {
                tags.append(text.charAt(i));
                continue;
            }
            i++;
            if (format.color() != null) {
                // For example §cHi becomes <reset><#ff5555>Hi, so bold or italic opened earlier is
                // closed.
                tags.append("<reset><").append(format.color().asHexString()).append('>');
            } else if (format.decoration() != null) {
                tags.append('<').append(format.decoration()).append('>');
            } else {
                tags.append("<reset>");
            }
        }
        return MiniMessage.miniMessage().deserialize(tags.toString());
    }
}
