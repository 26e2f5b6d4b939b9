package com.garlanor.shoppingguide.page.index.category.bean;

import com.garlanor.shoppingguide.network.ApiResult;

import java.util.List;

/**
 * The answer of route list/cates: the level-1 categories with their subcategories.
 */
public class ResponseCategoryProNew extends ApiResult<List<CategoryLevel1>> {
}
