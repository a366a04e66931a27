package zallaVel;

/**
 * Two share modes, wan and lan, told apart by constant or ordinal.
 */
enum ShareMode {
    wan,
    lan
}
