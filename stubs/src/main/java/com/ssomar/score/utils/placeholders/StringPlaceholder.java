package com.ssomar.score.utils.placeholders;

import java.util.UUID;
import lombok.Getter;

/** Stand-in for SCore's StringPlaceholder: the player whom the placeholders are about. */
@Getter
public class StringPlaceholder {
  private UUID playerPlcHldr;

  public StringPlaceholder setPlayerPlcHldr(UUID playerPlcHldr) {
    this.playerPlcHldr = playerPlcHldr;
    return this;
  }
}
