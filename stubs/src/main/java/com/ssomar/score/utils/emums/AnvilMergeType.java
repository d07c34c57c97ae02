package com.ssomar.score.utils.emums;

/** Stand-in for SCore's AnvilMergeType. */
public enum AnvilMergeType {
  CUSTOM_RESULT, INPUT1_AS_RESULT, INPUT2_AS_RESULT
}
