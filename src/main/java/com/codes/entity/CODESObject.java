package com.codes.entity;

/**
 * A content object of a kind that has no entity class of its own.
 */
public class CODESObject extends CODESContentObject {
}
