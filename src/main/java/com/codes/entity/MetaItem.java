package com.codes.entity;

/**
 * A tag of a user, such as a category they post in: its name and the section it links to.
 */
public class MetaItem extends CODESContentObject {
}
