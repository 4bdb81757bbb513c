package com.lanrino.trickprankghost.model;

import lombok.Value;

/**
 * A game picture and the spot to find in it.
 */
@Value public class GameField {
  int drawable;
  RadiusPoint cat;
}
