/*
 * Three kinds of badge: user, partner and image.
 */
package app.pribedor.v2.presentation.components.badge

enum class IconBadgeType {
  USER,
  PARTNER,
  IMAGE,
}
