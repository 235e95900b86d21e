/*
 * Builds the category groups for a product-type selector from flat lists of types and categories.
 * One pass indexes each root category under every distinct tagType it carries, indexes every other
 * category under its parent id, and records each category's tagType set; both indexes are then
 * sorted by displayOrder in place. A leading ALL group lists every root category with all of its
 * children. It is followed by one group per type, where each item is a root category with that
 * tagType and keeps only the children that share it.
 */
package com.melravel.app.modules.growthVerse.product.helper

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType

/**
 * Stateless, so every call builds its result from its arguments alone.
 */
internal object GvProductCategoryGroupHelper {
    private const val ALL_CATEGORY_GROUP_ID = ""
    private const val ROOT_CATEGORY_ID = "root"

    internal fun buildCategoryGroups(
        types: List<GvProductTypeDto>,
        categories: List<GvProductCategoryDto>,
    ): List<MsProductType.CategoryGroup> {
        val topCategoriesByTag = linkedMapOf<String, MutableList<GvProductCategoryDto>>()
        val detailCategoriesByParent = linkedMapOf<String, MutableList<GvProductCategoryDto>>()
        // 카테고리 ID별로 해당 카테고리가 속한 tagType 집합을 보관한다.
        val detailCategoryTypesByCategoryId = linkedMapOf<String, Set<String>>()

        // Child categories are indexed under their parent whatever their tagTypes are. A root
        // category with no tagType enters no tag list, so it appears only in the ALL group.
        categories.forEach { category ->
            val tagTypes = category.tagType.distinct()
            if (tagTypes.isNotEmpty()) {
                // A category with no tagType gets no entry here, so the type-group filter drops it
                // as a child.
                detailCategoryTypesByCategoryId[category.categoryId] = tagTypes.toSet()
            }

            if (category.parentCategoryId == ROOT_CATEGORY_ID) {
                tagTypes.forEach { tagType ->
                    topCategoriesByTag.getOrPut(tagType) { mutableListOf() }.add(category)
                }
            } else {
                detailCategoriesByParent.getOrPut(category.parentCategoryId) { mutableListOf() }.add(category)
            }
        }

        // Sorting in place before the items are built fixes the child order for the ALL group and
        // for every type group.
        topCategoriesByTag.values.forEach { categoryList ->
            if (categoryList.size > 1) {
                categoryList.sortBy { it.displayOrder }
            }
        }
        detailCategoriesByParent.values.forEach { categoryList ->
            if (categoryList.size > 1) {
                categoryList.sortBy { it.displayOrder }
            }
        }

        // The extra slot holds the ALL group, so the result has types.size + 1 entries.
        val typeCategoryList = types.sortedBy { it.displayOrder }
        val groups = ArrayList<MsProductType.CategoryGroup>(typeCategoryList.size + 1)

        // This is filtered from the raw list rather than from topCategoriesByTag, so untagged
        // roots and roots with several tagTypes each appear exactly once.
        val rootCategories = categories
            .filter { it.parentCategoryId == ROOT_CATEGORY_ID }
            .sortedBy { it.displayOrder }
        val rootCategoryItems = ArrayList<MsProductType.TypeCategoryItem>(rootCategories.size)
        rootCategories.forEach { topCategory ->
            val detailCategories = detailCategoriesByParent[topCategory.categoryId].orEmpty()
            val subCategories = detailCategories.map { detail ->
                MsProductType.TypeSubCategory(
                    code = detail.categoryId,
                    name = detail.name,
                )
            }
            rootCategoryItems.add(
                MsProductType.TypeCategoryItem(
                    code = topCategory.categoryId,
                    name = topCategory.name,
                    iconImageUrl = resolveCategoryImageUrl(topCategory),
                    subCategories = subCategories,
                ),
            )
        }
        // 첫 번째 그룹은 tagType이 비어 있는 ALL 그룹으로, 모든 루트 카테고리를 담는다.
        groups.add(
            MsProductType.CategoryGroup(
                id = ALL_CATEGORY_GROUP_ID,
                name = "ALL",
                iconDefaultImageUrl =
                    "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-default.svg",
                iconActiveImageUrl =
                    "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-active.svg",
                categories = rootCategoryItems,
                allItemsDisplayLabel = "すべて",
            ),
        )

        // Each type yields a group even with no matching categories, leaving categories empty. A
        // repeated tagType yields a repeated group.
        typeCategoryList.forEach { type ->
            val topCategories = topCategoriesByTag[type.tagType].orEmpty()
            // Example: root A has tags [X, Y], child c1 has [X] and child c2 has none. Group X
            // shows A with c1, group Y shows A with no children, and ALL shows A with c1 and c2.
            val detailCategories = topCategories.map { parent ->
                val detailList =
                    detailCategoriesByParent[parent.categoryId].orEmpty()
                        .filter { detail ->
                            detailCategoryTypesByCategoryId[detail.categoryId]
                                ?.contains(type.tagType) == true
                        }
                        .map { detail ->
                            MsProductType.TypeSubCategory(
                                code = detail.categoryId,
                                name = detail.name,
                            )
                        }
                MsProductType.TypeCategoryItem(
                    code = parent.categoryId,
                    name = parent.name,
                    iconImageUrl = resolveCategoryImageUrl(parent, type.tagType),
                    subCategories = detailList,
                )
            }
            // The default icon falls back to imageUrl. URLs are not trimmed here, and a blank
            // value counts as missing.
            groups.add(
                MsProductType.CategoryGroup(
                    id = type.tagType,
                    name = type.typeName,
                    // 활성 이미지가 없으면 기본 이미지, 그다음 일반 이미지를 활성 상태에도 재사용한다.
                    iconDefaultImageUrl = type.defaultImageUrl?.takeIf { it.isNotBlank() } ?: type.imageUrl?.takeIf { it.isNotBlank() },
                    iconActiveImageUrl = type.activeImageUrl?.takeIf { it.isNotBlank() } ?: type.defaultImageUrl?.takeIf { it.isNotBlank() } ?: type.imageUrl?.takeIf { it.isNotBlank() },
                    categories = detailCategories,
                    allItemsDisplayLabel = "${type.typeName}すべて",
                ),
            )
        }
        // The ALL group comes first, and type groups follow in displayOrder.
        return groups
    }

    // tagType 전용 이미지, 카테고리 이미지, 첫 번째 유효한 타입 이미지 순으로 선택한다.
    private fun resolveCategoryImageUrl(
        category: GvProductCategoryDto,
        tagType: String? = null,
    ): String? {
        // A blank or whitespace-only tagType counts as none. In that case the tag-specific match
        // below cannot succeed, so the ALL group always starts from the category's own image.
        // Example: if imageUrl is " " and typeImages holds [(X, " "), (Y, "b.svg")], the call with
        // no tag returns "b.svg". The call with tag X skips the blank match, finds no category
        // image, and also returns "b.svg". If nothing usable exists, the result is null.
        val selectedTagType = tagType?.trim()?.takeIf { it.isNotEmpty() }
        return category.typeImages
            .firstOrNull { it.tagType.trim() == selectedTagType && it.imageUrl.isNotBlank() }
            ?.imageUrl
            ?.trim()
            ?: category.imageUrl
                .trim()
                .takeIf { it.isNotEmpty() }
            ?: category.typeImages
                .firstOrNull { it.imageUrl.isNotBlank() }
                ?.imageUrl
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
    }
}
