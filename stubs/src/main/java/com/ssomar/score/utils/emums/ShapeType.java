package com.ssomar.score.utils.emums;

/** Stand-in for SCore's ShapeType. */
public enum ShapeType {
  SHAPED, SHAPELESS
}
