/*
 * Lists the plug-in's messages with their default texts in & colour codes; MessageMain looks them
 * up, as CommandClass does for its reload, player-only and usage replies.
 */
package vayk.executablecrafting.config.messages;

import com.ssomar.score.configs.messages.MessageInterface;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Message implements MessageInterface {
    RELOAD("&aExecutableCrafting reloaded."),
    ONLY_PLAYER("&cOnly a player can open the editor."),
    USAGE("&eUsage: /ec reload | /ec editor");

    private final String defaultValue;
}
