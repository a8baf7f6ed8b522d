package com.codes.network.content;

import app.remoteconfig.NavTab;

/**
 * A section as get_section answers it: the nav tab with its headers and items loaded.
 */
public class SectionContent extends NavTab {
}
