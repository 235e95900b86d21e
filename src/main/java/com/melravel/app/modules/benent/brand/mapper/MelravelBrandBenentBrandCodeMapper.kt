/*
 * Translates Melravel brand codes to Benent brand codes using a mapping fetched from the remote
 * source on each public call. Both methods trim the input and look it up by its lowercase key. If
 * that finds nothing, they accept the code itself only when its uppercase form appears in some
 * mapping. Failures other than cancellation give an empty result.
 */
package com.melravel.app.modules.benent.brand.mapper

import com.melravel.app.modules.benent.brand.data.remote.BenentBrandRemoteDataSource
import org.koin.core.annotation.Single
import kotlin.coroutines.cancellation.CancellationException

@Single
class MelravelBrandBenentBrandCodeMapper(
	private val remoteDataSource: BenentBrandRemoteDataSource,
) {
	suspend fun mapBrandSetting(code: String?): MelravelBrandSetting {
		val normalizedCode = code?.trim()?.ifEmpty { null } ?: return MelravelBrandSetting()
		// Cancellation is rethrown so the coroutine still stops; any other load failure returns
		// the default setting.
		val mapping = runCatching { loadMapping() }.getOrElse { if (it is CancellationException) throw it; return MelravelBrandSetting() }
		val normalizedMelravelKey = normalizedCode.normalizeMelravelBrandKey()
		// An entry with no Benent codes still returns here, with a null primary code and no
		// fallback.
		mapping.melravelToBenentSettings[normalizedMelravelKey]?.let { setting ->
			return MelravelBrandSetting(
				primaryBenentBrandCode = setting.benentCodes.firstOrNull(),
				shouldShowCoordinate = setting.shouldShowCoordinate,
			)
		}

		// In the fallback, " abc " with no key "abc" becomes "ABC", which is kept only if some
		// mapping lists it.
		val normalizedBrandCode = normalizedCode.normalizeBenentCode()

		return MelravelBrandSetting(
			primaryBenentBrandCode = normalizedBrandCode.takeIf { it in mapping.benentCodes },
			shouldShowCoordinate = true,
		)
	}

	suspend fun mapBrandCodes(codes: Collection<String?>): Set<String> {
		if (codes.isEmpty()) return emptySet()

		val mapping = runCatching { loadMapping() }.getOrElse { if (it is CancellationException) throw it; return emptySet() }

		return buildSet {
			for (code in codes) {
				val normalizedCode = code?.trim()?.ifEmpty { null } ?: continue
				val normalizedMelravelKey = normalizedCode.normalizeMelravelBrandKey()
				// Unlike mapBrandSetting, a key with no codes falls through to the fallback below.
				val mappedCodes = mapping.melravelToBenentSettings[normalizedMelravelKey]?.benentCodes.orEmpty()

				if (mappedCodes.isNotEmpty()) {
					addAll(mappedCodes)
				} else {
					val normalizedBrandCode = normalizedCode.normalizeBenentCode()
					if (normalizedBrandCode in mapping.benentCodes) {
						add(normalizedBrandCode)
					}
				}
			}
		}
	}

	private suspend fun loadMapping(): BrandCodeMapping {
		val response = remoteDataSource.getMelravelBrandBenentBrands()
		val settings = mutableMapOf<String, MutableBrandSetting>()

		for (item in response.melravelBrandMappings) {
			val key = item.melravelBrandCode.normalizeMelravelBrandKey()
			// Blank Melravel codes would collide under one empty key, so they are dropped.
			if (key.isEmpty()) continue

			val setting = settings.getOrPut(key) { MutableBrandSetting() }
			// For repeated keys, the last item's flag wins while their codes are merged.
			setting.shouldShowCoordinate = item.showCoordinate

			item.benentBrandCodes.orEmpty()
				.map { code -> code.normalizeBenentCode() }
				.filter { code -> code.isNotEmpty() }
				.forEach { code -> setting.benentCodes.add(code) }
		}

		val melravelToBenentSettings = settings.mapValues { (_, setting) ->
			ImmutableBrandSetting(
				benentCodes = setting.benentCodes.toSet(),
				shouldShowCoordinate = setting.shouldShowCoordinate,
			)
		}

		// This union feeds the fallback check for codes passed in Benent form.
		return BrandCodeMapping(
			melravelToBenentSettings = melravelToBenentSettings,
			benentCodes = melravelToBenentSettings.values
				.asSequence()
				.flatMap { setting -> setting.benentCodes }
				.toSet(),
		)
	}
}
