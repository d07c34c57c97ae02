package com.ssomar.score.commands.runnable;

import com.ssomar.score.utils.placeholders.StringPlaceholder;
import java.util.UUID;
import lombok.*;
import org.bukkit.inventory.ItemStack;

/** Stand-in for SCore's ActionInfo: who launched and who receives a run of commands. */
@Getter
@Setter
@RequiredArgsConstructor
public class ActionInfo {
  private final String name;
  private final StringPlaceholder sp;
  private UUID launcherUUID;
  private UUID receiverUUID;
  private ItemStack itemStack;
}
