package cz.bralera.common.providers.color;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyFormat;

public class ColorAPI {

    /**
     * Parses MiniMessage tags and legacy '§' codes. A colour code resets earlier formatting, as in
     * legacy text. The result is an empty root whose children are the tree's nodes in order, each
     * without children and with the style it inherits merged under its own.
     */
    public static Component process(String text) {
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            LegacyFormat format = text.charAt(i) == '§' && i + 1 < text.length()
                    ? LegacyComponentSerializer.parseChar(text.charAt(i + 1)) : null;
            if (format == null) {
                tags.append(text.charAt(i));
                continue;
            }
            i++;
            if (format.color() != null) {
                tags.append("<reset><").append(format.color().asHexString()).append('>');
            } else if (format.decoration() != null) {
                tags.append('<').append(format.decoration()).append('>');
            } else {
                tags.append("<reset>");
            }
        }
        List<Component> leaves = new ArrayList<>();
        addLeaves(MiniMessage.miniMessage().deserialize(tags.toString()), Style.empty(), leaves);
        return Component.empty().children(leaves);
    }

    private static void addLeaves(Component component, Style inherited, List<Component> leaves) {
        Style style = inherited.merge(component.style());
        leaves.add(component.style(style).children(List.of()));
        component.children().forEach(child -> addLeaves(child, style, leaves));
    }
}
