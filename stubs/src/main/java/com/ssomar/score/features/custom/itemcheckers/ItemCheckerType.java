package com.ssomar.score.features.custom.itemcheckers;

/** Stand-in for SCore's ItemCheckerType: the behaviour wanted of item checkers. */
public enum ItemCheckerType {
  ITEM_MUST_BE_EXACTLY_THE_SAME
}
