package com.ssomar.score.sobject;

import java.util.*;
import lombok.Getter;

/** Stand-in for SCore's SObjectManager: the loaded objects, in load order. */
@Getter
public abstract class SObjectManager<T extends SObject> {
  private final List<T> loadedObjects = new ArrayList<>();
}
