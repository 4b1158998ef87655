package com.elnetix.cubeforwear;

/**
 * The company's page is the maker's page, so it opens the same place as the author text.
 */
class AboutCompanyClickListener extends AboutAuthorClickListener {
    AboutCompanyClickListener(CubeActivity activity) {
        super(activity);
    }
}
