package app.client.config.model;

import com.codes.entity.CODESContentObject;
import com.codes.entity.social.CODESCategory;

/**
 * A category as a post lists it.
 */
public class CategoryItem extends CODESContentObject {

    public CODESCategory toSocialCategory() {
        return new CODESCategory(getId(), getName());
    }
}
